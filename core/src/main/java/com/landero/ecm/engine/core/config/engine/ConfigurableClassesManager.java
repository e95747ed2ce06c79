/*
 * Sets a named attribute on an object by reflection. It looks up the declared field by name,
 * converts the value to the field's type with ObjectsConverter, and invokes the matching setter.
 * Field lists are cached per class. A failure inside the lookup or the call becomes an
 * AttributeUninitializedException.
 */
package com.landero.ecm.engine.core.config.engine;

import com.landero.ecm.engine.datatypes.ObjectsConverter;
import com.landero.ecm.engine.core.util.reflections.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class ConfigurableClassesManager {
	/**
	 * Shared cache of each class's declared fields, filled on first lookup and never cleared.
	 */
	private static final Map<Class<?>, Collection<Field>> CLASS_FIELDS = new HashMap<>();

	private ConfigurableClassesManager() {
	}

	/**
	 * Returns the first field with exactly that name, or null when the class has none.
	 */
	public static Field findField(Class<?> clazz, String attributeName) {
		Collection<Field> classFields = CLASS_FIELDS.computeIfAbsent(clazz, ReflectionUtils::getAllDeclaredFields);
		Optional<Field> optionalField = classFields.stream().filter(field -> field.getName().equals(attributeName))
				.findFirst();
		return optionalField.isPresent() ? optionalField.get() : null;
	}

	private static Object getConvertedValue(Field attribute, Object fieldValue) {
		if (fieldValue == null)
			return null;
		return ObjectsConverter.convert(attribute.getType(), fieldValue);
	}

	public static void setValue(Object object, String fieldName, Object fieldValue)
			throws AttributeUninitializedException {
		// These two checks run before the try, so a null object or name escapes as
		// NullPointerException, not as AttributeUninitializedException.
		Objects.requireNonNull(object, "Undefined object");
		Objects.requireNonNull(fieldName, "Undefined field name");
		try {
			Field field = findField(object.getClass(), fieldName);
			Objects.requireNonNull(field, "Unknown field <" + fieldName + ">");
			Method setter = ReflectionUtils.findSetter(object.getClass(), fieldName, field.getType());
			Objects.requireNonNull(setter, "Undefined setter for a field <" + fieldName + ">");

			// A null input stays null, and a null conversion result falls back to the raw value.
			setter.invoke(object, Optional.ofNullable(getConvertedValue(field, fieldValue)).orElse(fieldValue));
		} catch (NullPointerException e) {
			throw new AttributeUninitializedException(e.getMessage());
		} catch (Exception e) {
			throw new AttributeUninitializedException("Error setting parameter <" + fieldName + ">");
		}
	}
}
