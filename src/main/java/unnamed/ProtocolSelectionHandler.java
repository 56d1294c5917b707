/*
 * Answers calls made through a dynamic proxy by matching each method's name and its return type or
 * argument count. It does not check the interface. Negotiation state is kept in two mutable
 * fields: unsupported, set when the peer calls unsupported, and selectedProtocol, set either by
 * our own pick or by the peer reporting its choice.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Proxy handler for protocol negotiation callbacks: offers our protocols and
 * records the one that was selected.
 */
public final class ProtocolSelectionHandler implements InvocationHandler {
    public final List protocols;
    public boolean unsupported;
    // The negotiated protocol.
    public String selectedProtocol;

    public ProtocolSelectionHandler(final ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object proxy, final Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        final String methodName = method.getName();
        final Class<?> returnType = method.getReturnType();
        // Proxy passes null for methods that take no arguments; swapping in an empty array keeps
        // the length checks below from throwing.
        if (args == null) {
            args = IoUtils.EMPTY_ARRAY;
        }
        if (methodName.equals("supports") && boolean.class == returnType) {
            return true;
        } else if (methodName.equals("unsupported") && void.class == returnType) {
            unsupported = true;
            return null;
        } else if (methodName.equals("protocols") && args.length == 0) {
            return protocols;
        } else if ((methodName.equals("selectProtocol") || methodName.equals("select"))
            && String.class == returnType && args.length == 1
            && args[0] instanceof List) {
            // Pick the first peer protocol that we support.
            final List<String> peerProtocols = (List) args[0];
            // The peer's order decides: with ours [h2, http/1.1] and the peer's [http/1.1, h2],
            // the result is http/1.1.
            for (int i = 0, size = peerProtocols.size(); i < size; i++) {
                if (protocols.contains(peerProtocols.get(i))) {
                    selectedProtocol = (String) peerProtocols.get(i);
                    return selectedProtocol;
                }
            }
            // On no intersection, fall back to our first protocol.
            selectedProtocol = (String) protocols.get(0);
            return selectedProtocol;
        } else if ((methodName.equals("protocolSelected") || methodName.equals("selected"))
            && args.length == 1) {
            this.selectedProtocol = (String) args[0];
            return null;
        } else {
            // Any other call, such as toString or hashCode, runs on this handler object itself.
            return method.invoke(this, args);
        }
    }
}
