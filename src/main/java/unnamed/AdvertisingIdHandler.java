/*
 * Acts as a proxy call handler: on any call whose first argument is non-null, it reflectively
 * calls that argument's getId() and stores a non-empty result in the static field h.e.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class AdvertisingIdHandler implements InvocationHandler {
    public final Object invoke(Object proxy, Method method, Object[] args) {
        String id;
        try {
            if(args != null && args.length > 0 && args[0] != null) {
                // If reflection fails or getId returns null, control jumps to the empty catch, and
                // the handler returns null either way.
                id = args[0].getClass().getMethod("getId").invoke(args[0]).toString();
                if(!TextUtils.isEmpty(((CharSequence)id))) {
                    com.ironsource.environment.h.e = id;
                }
            }

            return null;
        }
        catch(Exception e) {
        }

        return null;
    }
}
