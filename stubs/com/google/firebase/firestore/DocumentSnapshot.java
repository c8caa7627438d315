/*
 * Stand-in for Cloud Firestore's document: its id, and its fields copied into an object whose
 * fields have the same names (nested objects and lists too).
 */
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentSnapshot {
    private final String id;
    final JSONObject fields;

    DocumentSnapshot(String id, JSONObject fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> valueType) {
        try {
            return valueType.cast(convert(fields, valueType));
        } catch (Exception e) {
            throw new RuntimeException("Cannot read document " + id + " as " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Type type) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == String.class) {
            // Any value is read as its text here, so a number fills a String field; Firestore
            // instead fails to convert a non-string value to String.
            return value.toString();
        } else if (raw == long.class || raw == Long.class) {
            return ((Number) value).longValue();
        } else if (raw == int.class || raw == Integer.class) {
            return ((Number) value).intValue();
        } else if (raw == double.class || raw == Double.class) {
            return ((Number) value).doubleValue();
        } else if (raw == boolean.class || raw == Boolean.class) {
            return (Boolean) value;
        } else if (raw.isAssignableFrom(ArrayList.class)) {
            Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), itemType));
            }
            return list;
        }
        JSONObject object = (JSONObject) value;
        Constructor<?> constructor = raw.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object result = constructor.newInstance();
        for (Class<?> c = raw; c != Object.class; c = c.getSuperclass()) {
            // Private fields are set directly here; Firestore maps only public fields and setters.
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !object.has(field.getName())) {
                    continue;
                }
                Object fieldValue = convert(object.get(field.getName()), field.getGenericType());
                if (fieldValue != null || !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(result, fieldValue);
                }
            }
        }
        return result;
    }
}
