package app.converter;

import androidx.fragment.app.m_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * This factory never declines a type, because it ignores the annotations and the Retrofit
 * instance. Both converters get this Gson and the adapter it returns for the type.
 */
public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    // Converter backed by the Gson adapter for the given type
    @Override
    public final Converter b(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        return new m_2(24, this.gson, this.gson.b(new TypeToken(type)));
    }

    // Converter that writes values as a JSON request body
    @Override
    public final Converter a(Type type) {
        return new GsonRequestBodyConverter(this.gson, this.gson.b(new TypeToken(type)));
    }
}
