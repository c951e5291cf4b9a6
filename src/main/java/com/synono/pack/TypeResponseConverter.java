/*
 * Turns an HTTP or text response into an object of a declared Java type. The constructor finds the
 * raw class, or the element class for a List, and creates the ResponseConverter named by that
 * class's ParserAnnotation. parseResponse validates the response, lets the converter prepare, then
 * calls parseStream. A StreamResponseConverter gets the stream directly. Any other converter gets
 * the stream read to text with the current charset, and that text is kept in responseText.
 * convertResponse later hands responseText to writeCache.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.List;

/**
 * @类说明: 请求返回类型转换
 */
public class TypeResponseConverter extends ResponseParser<Object> {

    public final ResponseConverter parser;
    public final Type type;
    public final Class<?> rawClass;
    /**
     * applyRequest replaces this with the request's charset when that charset is non-empty. It
     * must run before parsing to affect how the stream is read.
     */
    public String charset = StringDecoder.decodeString(new byte[]{}, new byte[]{});
    /**
     * Only the text path of parseStream sets this. It stays null when a StreamResponseConverter
     * reads the stream, and convertResponse then caches null.
     */
    public String responseText = null;

    public TypeResponseConverter(Type type) {
        this.type = type;
        // A parameterized type such as List<Foo> gives its raw class List. A bare type variable
        // has no class and is rejected.
        if (type instanceof ParameterizedType) {
            rawClass = (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof TypeVariable) {
            throw new IllegalArgumentException(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + type.toString());
        } else {
            rawClass = (Class<?>) type;
        }

        // 检查定义类型是List，取出元素的类型检查处理类注解
        if (List.class.equals(rawClass)) {
            ParserAnnotation annotation = null;
            Type argType = TypeResolver.resolveTypeArgument(type, List.class, 0);
            Class<?> argClass;
            if (argType instanceof ParameterizedType) {
                argClass = (Class<?>) ((ParameterizedType) argType).getRawType();
            } else if (argType instanceof TypeVariable) {
                throw new IllegalArgumentException(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + argType.toString());
            } else {
                argClass = (Class<?>) argType;
            }
            annotation = argClass.getAnnotation(ParserAnnotation.class);
            if (annotation == null) {
                throw new IllegalArgumentException(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + argType);
            }

            // The annotated parser class needs an accessible no-argument constructor. Any failure
            // creating it is wrapped in a RuntimeException.
            try {
                parser = (ResponseConverter) annotation.parser().newInstance();
            } catch (Throwable ex) {
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, new byte[]{}), ex);
            }
        } else {
            ParserAnnotation annotation = rawClass.getAnnotation(ParserAnnotation.class);
            if (annotation == null) {
                throw new IllegalArgumentException(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + type);
            }

            try {
                parser = (ResponseConverter) annotation.parser().newInstance();
            } catch (Throwable ex) {
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, new byte[]{}), ex);
            }
        }
    }

    @Override
    public ResponseParser<Object> copy() {
        // Copying is not supported; every call throws IllegalAccessError.
        throw new IllegalAccessError(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
    }

    @Override
    public void convertResponse(HttpResponse response) {
        this.writeCache(response, this.responseText);
    }

    @Override
    public void applyRequest(BaseRequest request) {
        if (request != null) {
            String charset = request.getCharset();
            if (!TextUtils.isEmpty(charset)) {
                this.charset = charset;
            }
        }
    }

    @Override
    public Object parseStream(InputStream inputStream) throws Throwable {
        Object result;
        if (parser instanceof StreamResponseConverter) {
            result = ((StreamResponseConverter) parser).convert(type, rawClass, inputStream);
        } else {
            responseText = ConvertUtils.streamToString(inputStream, charset);
            result = parser.convert(type, rawClass, responseText);
        }
        return result;
    }

    @Override
    public Object parseResponse(HttpResponse response) throws Throwable {
        // The finally block lets the converter prepare even when validate throws. In that case the
        // exception still propagates and the stream is never read.
        try {
            response.validate();
        } finally {
            parser.prepare(response);
        }
        return parseStream(response.getStream());
    }

    @Override
    public Object parseText(TextResponse textResponse) throws Throwable {
        // A null response or empty text returns null without calling the converter.
        if (textResponse != null) {
            String text = textResponse.getTextContent();
            if (!TextUtils.isEmpty(text)) {
                return parser.convert(type, rawClass, text);
            }
        }
        return null;
    }
}
