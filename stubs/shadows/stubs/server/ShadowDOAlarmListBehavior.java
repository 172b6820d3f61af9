/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOAlarmListBehavior,
 * answered by the server stand-in (Server, from the site in Site) through PagedListShadow.
 */
package stubs.server;

import org.robolectric.annotation.Implements;

@Implements(className = "com.velvimex.hw.business.domain.DOAlarmListBehavior", isInAndroidSdk = false)
public class ShadowDOAlarmListBehavior extends PagedListShadow {
}
