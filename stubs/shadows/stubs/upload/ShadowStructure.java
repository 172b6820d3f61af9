/*
 * Stand-in for the host's part under JNA structures: Robolectric gives every class of the app's
 * instrumented packages an extra public field (__robo_data__), which JNA would take for a member of
 * the native structures the app declares (business/ftp's HCNetUtilsByJNA$NET_UTILS_* classes) and
 * reject. This shadow of com.sun.jna.Structure.getFieldList lists a structure's public instance
 * fields as JNA does, without the host's field, so the app's structures keep their C layout.
 * Needs "com.sun.jna.Structure" among instrumentedPackages.
 */
package stubs.upload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.sun.jna.Structure", isInAndroidSdk = false)
public class ShadowStructure {
    @RealObject
    private Object real;

    @Implementation
    protected List<Field> getFieldList() {
        List<Field> list = new ArrayList<>();
        for (Class<?> cls = real.getClass(); !cls.getName().equals("com.sun.jna.Structure"); cls = cls.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : cls.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || !Modifier.isPublic(m) || f.getName().startsWith("__robo")) {
                    continue;
                }
                own.add(f);
            }
            list.addAll(0, own);
        }
        return list;
    }
}
