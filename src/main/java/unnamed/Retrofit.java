package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Makes the service interfaces: each annotated method becomes an HTTP request (GetRequest or
 * LabelAnnotation, a POST) against the base URL, whose answer the converters turn into the declared
 * model, in the reactive type the method returns. An HTTP error or a broken body reaches the error
 * callback.
 */
public final class Retrofit {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final ConverterFactory converterFactory;
    public final BaseUrl baseUrl;
    public final List<ConverterFactory> converters;
    public final List<CallAdapterFactory> adapterFactories;
    public final OkHttpClient client = new OkHttpClient();

    public Retrofit(ConverterFactory converterFactory, BaseUrl baseUrl, List converters, List adapterFactories) {
        this.converterFactory = converterFactory;
        this.baseUrl = baseUrl;
        this.converters = converters;
        this.adapterFactories = adapterFactories;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return adapt(method, args == null ? new Object[0] : args);
                });
    }

    private Object adapt(Method method, Object[] args) throws IOException {
        Request request = request(method, args);
        Type resultType = Platform.resultType(method.getGenericReturnType());
        ConverterFactory converter = converterFor(resultType);
        for (CallAdapterFactory factory : adapterFactories) {
            Object call = factory.adapt(method.getGenericReturnType(), () -> {
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    return converter.fromBody(response.body().bytes(), resultType);
                }
            });
            if (call != null) {
                return call;
            }
        }
        throw new IllegalArgumentException("No call adapter for " + method.getGenericReturnType());
    }

    private ConverterFactory converterFor(Type type) {
        for (ConverterFactory converter : converters) {
            if (converter.handles(type)) {
                return converter;
            }
        }
        return converterFactory;
    }

    private Request request(Method method, Object[] args) throws IOException {
        GetRequest get = method.getAnnotation(GetRequest.class);
        LabelAnnotation post = method.getAnnotation(LabelAnnotation.class);
        if (get == null && post == null) {
            throw new IllegalArgumentException("No HTTP method on " + method);
        }
        String path = get != null ? get.value() : post.value();
        FormBody.Builder form = method.isAnnotationPresent(FormEncoded.class) ? new FormBody.Builder() : null;
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof PathParam) {
                    path = path.replace("{" + ((PathParam) a).value() + "}",
                            HttpUrl.get("http://x/").newBuilder().addPathSegment(String.valueOf(args[i])).build().encodedPath().substring(1));
                }
            }
        }
        HttpUrl url = baseUrl.resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("Bad path " + path + " for " + baseUrl.url);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (args[i] == null) {
                    continue;
                }
                if (a instanceof QueryParam) {
                    urlBuilder.addQueryParameter(((QueryParam) a).value(), String.valueOf(args[i]));
                } else if (a instanceof FormField && form != null) {
                    form.add(((FormField) a).value(), String.valueOf(args[i]));
                } else if (a instanceof Body) {
                    body = RequestBody.create(converterFactory.toBody(args[i]), JSON);
                }
            }
        }
        if (form != null) {
            body = form.build();
        }
        if (post != null && body == null) {
            body = RequestBody.create(new byte[0], null);
        }
        return new Request.Builder().url(urlBuilder.build()).method(get != null ? "GET" : "POST", body).build();
    }
}
