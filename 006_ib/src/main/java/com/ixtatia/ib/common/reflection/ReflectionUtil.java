package com.ixtatia.ib.common.reflection;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

/**
 * This class provides helper methods for operations related to Java Reflection.<br>
 * 
 */
public final class ReflectionUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(ReflectionUtil.class);

	private ReflectionUtil() {
	}

	/**
	 * Write a BeanInfo property.
	 * 
	 * @param target
	 *            the instance object
	 * @param beanInfo
	 *            the BeanInfo instance for the object
	 * @param propertyName
	 *            the property to set
	 * @param newValue
	 *            the new property value to set
	 * @throws IntrospectionException
	 *             if the property could not be set
	 */
	public static void writeProperty(final Object target, //
			final BeanInfo beanInfo, //
			final String propertyName, //
			final Object newValue //
	) throws IntrospectionException {
		// Names are matched exactly and case-sensitively. A missing descriptor and a missing write
		// method both end as IntrospectionException, so callers handle one checked type.
		Optional<PropertyDescriptor> optionalPropertyDescriptor = findPropertyDescriptor(beanInfo, propertyName);
		if (!optionalPropertyDescriptor.isPresent()) {
			throw new IntrospectionException("Could not find property descriptor for " + propertyName);
		} else {
			PropertyDescriptor propertyDescriptor = optionalPropertyDescriptor.get();
			Method writeMethod = propertyDescriptor.getWriteMethod();
			if (writeMethod == null) {
				throw new IntrospectionException("Could not find write method for " + propertyName);
			}
			// Attempt to set the property
			try {
				// Only the property name and the exception's simple class name reach the message,
				// e.g. "Could not write property name InvocationTargetException".
				writeMethod.invoke(target, newValue);
			} catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
				throw new IntrospectionException(couldNotWriteDescription(propertyName, e));
			}
		}
	}

	/**
	 * Read a BeanInfo property.
	 * 
	 * @param <T>
	 *            The expected object return type
	 * @param target
	 *            the instance object
	 * @param beanInfo
	 *            the BeanInfo instance for the object
	 * @param propertyName
	 *            the property to read
	 * @param expectedReturnType
	 *            the expected return type
	 * 
	 * @return the property return value
	 * 
	 * @throws IntrospectionException
	 *             if the property could not be read
	 */
	public static <T> T readProperty(final Object target, //
			final BeanInfo beanInfo, //
			final String propertyName, //
			final Class<T> expectedReturnType //
	) throws IntrospectionException {
		Optional<PropertyDescriptor> optionalPropertyDescriptor = findPropertyDescriptor(beanInfo, propertyName);
		if (!optionalPropertyDescriptor.isPresent()) {
			throw new IntrospectionException("Could not find property descriptor for " + propertyName);
		} else {
			PropertyDescriptor propertyDescriptor = optionalPropertyDescriptor.get();
			Method readMethod = propertyDescriptor.getReadMethod();
			if (readMethod == null) {
				throw new IntrospectionException("Could not find read method for " + propertyName);
			}
			// Attempt to get the property
			try {
				Object propertyValue = readMethod.invoke(target);
				try {
					// Class.cast lets null through, so a null property value is returned as null.
					// A primitive class such as int.class never matches the boxed value from
					// invoke, so pass Integer.class instead.
					return expectedReturnType.cast(propertyValue);
				} catch (ClassCastException e) {
					// The details are logged here because the thrown message carries only the type
					// name.
					logger.debug(e.getMessage(), e);
					throw new IntrospectionException(
							"Could not read property " + propertyName + ": Unexpected type " + formatType(propertyValue));
				}				
			} catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
				// ClassCastException is handled by the inner block, so this catch sees only
				// invocation failures.
				throw new IntrospectionException(couldNotReadDescription(propertyName, e));
			}			
		}
	}

	private static String couldNotWriteDescription(final String propertyName, final Exception e) {
		return "Could not write property " + propertyName + " " + e.getClass().getSimpleName();
	}

	private static String couldNotReadDescription(final String propertyName, final Exception e) {
		return "Could not read property " + propertyName + " " + e.getClass().getSimpleName();
	}
	
	private static String formatType(Object object) {
		if (object == null) {
			// null has no class to name, so a fixed marker is used.
			return "(null)"; //$NON-NLS-1$
		}
		return object.getClass().getSimpleName();
	}

	private static Optional<PropertyDescriptor> findPropertyDescriptor(final BeanInfo beanInfo,
			final String propertyName) {
		// The first descriptor with a matching name wins.
		for (PropertyDescriptor propertyDescriptor : beanInfo.getPropertyDescriptors()) {
			if (propertyName.equals(propertyDescriptor.getName())) {
				return Optional.ofNullable(propertyDescriptor);
			}
		}
		return Optional.empty();
	}

}
