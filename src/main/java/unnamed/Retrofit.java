/*
 * Turns an annotated service interface into a working object through a dynamic proxy. Each call is
 * handled in three steps. request() builds the HTTP request from the method's annotations and
 * arguments. adapt() picks a converter for the declared result type. The first call adapter that
 * accepts the return type then wraps a call that runs the request, checks its status and converts
 * the body. Missing annotations, converters or adapters fail with IllegalArgumentException when
 * the method is called.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Makes the service interfaces: each annotated method becomes an HTTP request (GetRequest, or
 * LabelAnnotation for a POST) against the base URL, made through the call factory; the first
 * converter factory that knows the declared result type reads the answer, and the first call
 * adapter wraps the call into the reactive type the method returns. An HTTP error or a broken body
 * reaches the error callback.
 */
public final class Retrofit {
    /**
     * Source of the calls that run each built request.
     */
    public final ConverterFactory callFactory;
    public final BaseUrl baseUrl;
    /**
     * Searched in order; the first factory with a converter for the type wins, for both requests
     * and responses.
     */
    public final List<ConverterFactory2> converters;
    public final List<CallAdapterFactory> adapterFactories;

    public Retrofit(ConverterFactory callFactory, BaseUrl baseUrl, List converters, List adapterFactories) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        this.converters = converters;
        this.adapterFactories = adapterFactories;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // Every call on the service interface goes to the handler below.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // equals, hashCode and toString are answered by this Retrofit, not sent as
                    // HTTP calls.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // A method with no parameters gets null args from the proxy, which becomes an
                    // empty array.
                    return adapt(method, args == null ? new Object[0] : args);
                });
    }

    private Object adapt(Method method, Object[] args) throws IOException {
        // The request is built once, when the method is called. Each run of the wrapped call sends
        // that same request.
        HttpRequest request = request(method, args);
        // Platform.resultType extracts the result type the caller gets from the declared generic
        // return type.
        Type resultType = Platform.resultType(method.getGenericReturnType());
        BodyConverter converter = null;
        for (int i = 0; converter == null && i < converters.size(); i++) {
            converter = converters.get(i).responseConverter(resultType, method.getAnnotations());
        }
        if (converter == null) {
            throw new IllegalArgumentException("No converter for " + resultType + " of " + method);
        }
        BodyConverter bodyConverter = converter;
        for (CallAdapterFactory factory : adapterFactories) {
            // The supplier is lazy. The request only runs when the adapted reactive type calls it,
            // and it runs again each time that happens.
            Object call = factory.adapt(method.getGenericReturnType(), () -> {
                HttpResponse response = callFactory.newCall(request).execute();
                // The response is closed before the HTTP error is thrown. This frees the
                // connection, and the error reaches the subscriber's error callback.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code + " " + response.message);
                }
                return bodyConverter.convert(response.body);
            });
            // A factory returns null for return types it does not handle, so the next one is
            // tried.
            if (call != null) {
                return call;
            }
        }
        throw new IllegalArgumentException("No call adapter for " + method.getGenericReturnType());
    }

    private HttpRequest request(Method method, Object[] args) throws IOException {
        GetRequest get = method.getAnnotation(GetRequest.class);
        LabelAnnotation post = method.getAnnotation(LabelAnnotation.class);
        if (get == null && post == null) {
            throw new IllegalArgumentException("No HTTP method on " + method);
        }
        // When both annotations are present, the GET path is used and the method is a GET.
        String path = get != null ? get.value() : post.value();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof PathParam) {
                    // Building a throwaway URL with the argument as one path segment gives
                    // OkHttp's percent-encoding. A slash in the value is encoded, so one argument
                    // never adds segments.
                    String segment = new HttpUrl.Builder().scheme("http").host("localhost")
                            .addPathSegment(String.valueOf(args[i])).build().encodedPath();
                    // encodedPath starts with "/", which is dropped. Example: for "users/{id}"
                    // with id 42 the path is "/42", giving "users/42". Every occurrence of the
                    // placeholder is replaced.
                    path = path.replace("{" + ((PathParam) a).value() + "}", segment.substring(1));
                }
            }
        }
        // Resolves relative to the base URL; a path that can't form a valid URL gives null.
        HttpUrl url = baseUrl.resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("Bad path " + path + " for " + baseUrl.url);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // Form fields are collected only on methods marked FormEncoded. Without that mark,
        // FormField parameters are ignored.
        FormBody.Builder form = method.isAnnotationPresent(FormEncoded.class) ? new FormBody.Builder() : null;
        RequestBody body = null;
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                // Null arguments add no query parameter, form field or body.
                if (args[i] == null) {
                    continue;
                }
                if (a instanceof QueryParam) {
                    urlBuilder.addQueryParameter(((QueryParam) a).value(), String.valueOf(args[i]));
                } else if (a instanceof FormField && form != null) {
                    // A collection goes out as the same field once per element.
                    for (Object value : args[i] instanceof Iterable ? (Iterable<?>) args[i] : List.of(args[i])) {
                        form.add(((FormField) a).value(), String.valueOf(value));
                    }
                } else if (a instanceof Body) {
                    // The body is converted with the first converter that handles the parameter's
                    // declared type.
                    body = (RequestBody) requestConverter(method.getGenericParameterTypes()[i]).convert(args[i]);
                }
            }
        }
        if (form != null) {
            // A form body replaces any Body parameter's body.
            body = form.build();
        }
        if (post != null && body == null) {
            // OkHttp requires a body for POST, so a POST with no body parameter sends an empty
            // one.
            body = RequestBody.create(new byte[0], null);
        }
        return new RequestBuilder(0).url(urlBuilder.build().toString())
                .method(get != null ? "GET" : "POST", body).build();
    }

    /**
     * Returns the first request converter any factory offers for the type. With none it fails
     * instead of sending without a body.
     */
    private BodyConverter requestConverter(Type type) {
        for (ConverterFactory2 factory : converters) {
            BodyConverter converter = factory.requestConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No body converter for " + type);
    }
}
