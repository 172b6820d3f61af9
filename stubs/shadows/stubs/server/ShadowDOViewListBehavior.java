/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOViewListBehavior,
 * answered by the server stand-in (Server, from the site in Site) through PagedListShadow.
 */
package stubs.server;

import org.robolectric.annotation.Implements;

@Implements(className = "com.velvimex.hw.business.domain.DOViewListBehavior", isInAndroidSdk = false)
public class ShadowDOViewListBehavior extends PagedListShadow {
}
