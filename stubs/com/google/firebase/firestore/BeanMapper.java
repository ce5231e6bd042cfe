// Stand-in for the Firebase Firestore SDK, which no registry here serves: turns the app's objects
// into stored fields and back, the way Firestore maps a bean's properties.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BeanMapper {
    private BeanMapper() {
    }

    static Map<String, Object> toFields(Object data) {
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a bean, but it was " + data);
        }
        @SuppressWarnings("unchecked") Map<String, Object> fields = (Map<String, Object>) value;
        return fields;
    }

    /**
     * Stored form: strings, booleans, Long for whole numbers, Double for the others, enum names,
     * lists, and maps for maps and beans (their public fields and getters).
     */
    static Object toValue(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        // Other Number types become a long here, so BigDecimal 2.7 is stored as 2; Firestore
        // rejects them.
        if (o instanceof Number) return ((Number) o).longValue();
        // Firestore rejects a Character and asks for a String; here it is stored as a one-letter
        // string.
        if (o instanceof Character) return o.toString();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) o) list.add(toValue(item));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                // Keys are turned to text, so key 1 is stored as "1"; Firestore rejects maps whose
                // keys are not strings.
                map.put(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return map;
        }
        // Annotations such as @Exclude are not read, and an array maps to an empty map; Firestore
        // honours the annotations and rejects arrays.
        try {
            for (Field field : o.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) map.put(field.getName(), toValue(field.get(o)));
            }
            for (Method method : o.getClass().getMethods()) {
                String name = getterName(method);
                if (name != null) map.put(name, toValue(method.invoke(o)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of class " + o.getClass().getName(), e);
        }
        return map;
    }

    /** A stored value as the given type; numbers are converted to it, maps become beans. */
    static Object fromValue(Object value, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        if (value == null) return null;
        Class<?> c = Object.class;
        Type[] args = {Object.class, Object.class};
        if (type instanceof ParameterizedType) {
            c = (Class<?>) ((ParameterizedType) type).getRawType();
            args = ((ParameterizedType) type).getActualTypeArguments();
        } else if (type instanceof Class) {
            c = (Class<?>) type;
        }
        if (value instanceof List && c.isAssignableFrom(ArrayList.class)) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(fromValue(item, args[0]));
            return list;
        }
        if (value instanceof Map && c.isAssignableFrom(LinkedHashMap.class)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), fromValue(entry.getValue(), args[args.length - 1]));
            }
            return map;
        }
        if (c == Object.class) return value;
        if (c == String.class && value instanceof String) return value;
        if ((c == boolean.class || c == Boolean.class) && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            // A Long outside int range wraps here, so 3000000000 reads as -1294967296; Firestore
            // throws an out-of-range error.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
        }
        if (c.isEnum() && value instanceof String) {
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) return constant;
            }
        }
        boolean isBean = !c.isPrimitive() && !c.isEnum() && c != String.class && c != Boolean.class
                && !Number.class.isAssignableFrom(c);
        if (isBean && value instanceof Map) {
            try {
                Constructor<?> constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object bean = constructor.newInstance();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    setProperty(bean, (String) entry.getKey(), entry.getValue());
                }
                return bean;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Could not deserialize object. Class " + c.getName() + " does not define a no-argument constructor.");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not deserialize object of class " + c.getName(), e);
            }
        }
        throw new RuntimeException("Could not deserialize object. Failed to convert a value of type "
                + value.getClass().getName() + " to " + c.getName());
    }

    /** Through the property's setter, else its public field, else the declared field of that name. */
    private static void setProperty(Object bean, String name, Object value) throws ReflectiveOperationException {
        Class<?> c = bean.getClass();
        for (Method method : c.getMethods()) {
            if (name.equals(setterName(method))) {
                Object converted = fromValue(value, method.getGenericParameterTypes()[0]);
                if (converted != null || !method.getParameterTypes()[0].isPrimitive()) method.invoke(bean, converted);
                return;
            }
        }
        // Firestore sets only setters and public fields, matching names exactly; this also fills
        // private fields and matches their names ignoring case.
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(name)) {
                    Object converted = fromValue(value, field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, converted);
                    }
                    return;
                }
            }
        }
        // A stored field the class has no property for is left out.
    }

    private static String getterName(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getReturnType() == void.class || method.getDeclaringClass() == Object.class
                || method.isBridge() || method.isSynthetic()) return null;
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) return propertyName(name.substring(3));
        boolean isBoolean = method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class;
        if (isBoolean && name.startsWith("is") && name.length() > 2) return propertyName(name.substring(2));
        return null;
    }

    private static String setterName(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1
                || !name.startsWith("set") || name.length() <= 3) return null;
        return propertyName(name.substring(3));
    }

    /** "IdApp" gives "idApp", "URL" gives "url": the leading capitals are lower-cased. */
    private static String propertyName(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** Fields the set gives replace stored ones, nested maps merging field by field. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> merge(Map<String, Object> stored, Map<String, Object> fields) {
        Map<String, Object> result = stored == null ? new LinkedHashMap<>() : new LinkedHashMap<>(stored);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object old = result.get(entry.getKey());
            if (old instanceof Map && entry.getValue() instanceof Map) {
                result.put(entry.getKey(), merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue()));
            } else {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Firestore's order of stored values: null, booleans, numbers (by value), strings, then other
     * values, equal ones as equal and the rest by their text.
     */
    static int compare(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        // NaN sorts after every number here, through Double.compare; Firestore puts NaN before all
        // other numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // Lists and maps land here and go by their text, so [10] sorts before [9]; Firestore
        // compares arrays element by element and puts maps after arrays.
        return a == null || a.equals(b) ? 0 : a.toString().compareTo(b.toString());
    }

    private static int rank(Object o) {
        if (o == null) return 0;
        if (o instanceof Boolean) return 1;
        if (o instanceof Number) return 2;
        if (o instanceof String) return 3;
        return 4;
    }
}
