/*
 * Finds a field of a class by exact name. The class's field list is cached on the first lookup, so
 * repeated attribute assignments on the same class skip the reflective scan. The class is
 * package-private, so only the config package can use it.
 */
package com.landero.ecm.engine.config;

import com.landero.ecm.engine.util.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Configurable classes manager provides data about configurable classes. In
 * particular it provides {@link java.lang.reflect.Field} access.
 *
 */
class ConfigurableClassesManager {

    private static final Map<Class<?>, List<Field>> CLASS_FIELDS = new HashMap<>();

    private ConfigurableClassesManager() {

    }

    static Field findField(Class<?> clazz, String attributeName) {
        List<Field> classFields = CLASS_FIELDS.computeIfAbsent(clazz, ReflectionUtils::getAllDeclaredFields);
        // When several fields share the name, the first in the cached list wins.
        Optional<Field> optionalField = classFields.stream().filter(field -> field.getName().equals(attributeName)).findFirst();
        return optionalField.isPresent() ? optionalField.get() : null;
    }

}
