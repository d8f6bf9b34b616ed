/*
 * Builds a FolderOrParam tree from the annotated fields of a use case model class by reflection.
 * Fields are scanned superclass first. Each InputParameter or OutputParameter field adds the nodes
 * named by its path and attaches a setter or getter, while a NestedUsecaseData field extends the
 * getter chain and the scan continues in that field's type. All analysis runs in the private
 * constructor, so analyze is the entry point and returns the finished tree. Conflicts, unsupported
 * types and missing accessors throw a RuntimeException.
 */
package com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel;

import com.ixtatia.ib.india.tactic.usecasespecific.IUsecaseModel;
import com.ixtatia.ib.india.tactic.usecasespecific.annotations.InputParameter;
import com.ixtatia.ib.india.tactic.usecasespecific.annotations.NestedUsecaseData;
import com.ixtatia.ib.india.tactic.usecasespecific.annotations.OutputParameter;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.FolderOrParam.ParamDirection;
import com.ixtatia.ib.india.tactic.usecasespecific.usecasemodel.FolderOrParam.Type;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UsecaseModelStructureAnalyzer<UsecaseModelClass extends IUsecaseModel> {
	private final Class<UsecaseModelClass> useCaseModelClass;
	private final FolderOrParam root;

	private UsecaseModelStructureAnalyzer(Class<UsecaseModelClass> useCaseModelClass) {
		this.root = new FolderOrParam("", Type.Root);
		this.useCaseModelClass = useCaseModelClass;
		analyzeDeclaredFields(Collections.emptyList(), useCaseModelClass);
	}

	public static <UsecaseModelClass extends IUsecaseModel> FolderOrParam analyze(Class<UsecaseModelClass> useCaseModelClass) {
		UsecaseModelStructureAnalyzer<UsecaseModelClass> analyzer = new UsecaseModelStructureAnalyzer<>(useCaseModelClass);
		return analyzer.getRoot();
	}

	/**
	 * Recurses up the superclass chain first, stopping before Object, so inherited fields are
	 * handled before the class's own fields with the same getter chain.
	 */
	private void analyzeDeclaredFields(List<Method> intermediateGetters, Class<?> classToAnalyze) {
		Field[] allDeclaredFields = classToAnalyze.getDeclaredFields();
		if (classToAnalyze.getSuperclass() != null && classToAnalyze.getSuperclass() != Object.class) {
			analyzeDeclaredFields(intermediateGetters, classToAnalyze.getSuperclass());
		}
		for (Field declaredField : allDeclaredFields) {
			analyzeDeclaredField(intermediateGetters, declaredField);
		}
	}

	/**
	 * A field may carry both InputParameter and OutputParameter, which gives one node with both a
	 * setter and a getter; NestedUsecaseData must stand alone.
	 */
	private void analyzeDeclaredField(List<Method> intermediateGetters, Field declaredField) {
		InputParameter inputParameterAnnotation = declaredField.getAnnotation(InputParameter.class);
		OutputParameter outputParameterAnnotation = declaredField.getAnnotation(OutputParameter.class);
		NestedUsecaseData nestedUsecaseDataAnnotation = declaredField.getAnnotation(NestedUsecaseData.class);

		if (inputParameterAnnotation != null) {
			analyzeInputField(intermediateGetters, declaredField, inputParameterAnnotation);
		}
		if (outputParameterAnnotation != null) {
			analyzeOutputField(intermediateGetters, declaredField, outputParameterAnnotation);
		}
		if (nestedUsecaseDataAnnotation != null) {
			if (inputParameterAnnotation != null || outputParameterAnnotation != null) {
				throw new RuntimeException("The field " + declaredField.getName() + " has both NestedUsecaseData and InputParameter/OutputParameter annotations! This is forbidden.");
			}
			Method newIntermediateGetter = findGetter(declaredField);
			// A fresh copy is built so sibling fields keep the shorter chain: with chain [getA]
			// and nested field b, fields inside b's declared type get [getA, getB].
			List<Method> newIntermediateGetters = new ArrayList<>(intermediateGetters.size() + 1);
			newIntermediateGetters.addAll(intermediateGetters);
			newIntermediateGetters.add(newIntermediateGetter);
			analyzeDeclaredFields(newIntermediateGetters, declaredField.getType());
		}
	}

	/**
	 * A fresh node becomes Output and an Input node becomes InputOutput. An Output or InputOutput
	 * node means a second output on the same path, which throws.
	 */
	private void analyzeOutputField(List<Method> intermediateGetters, Field declaredField, OutputParameter outputParameterAnnotation) {
		Method getter = findGetter(declaredField);
		String path = outputParameterAnnotation.value();
		Type type = findType(declaredField);
		FolderOrParam paramElement = getOrCreateParam(path, type);
		if (paramElement.getParamDirection() == null) {
			paramElement.setParamDirection(ParamDirection.Output);
		} else if (paramElement.getParamDirection() == ParamDirection.Input) {
			paramElement.setParamDirection(ParamDirection.InputOutput);
		} else {
			throw new RuntimeException(formatFieldError(declaredField, "path " + path + " is used by more than one OuputParameter annotations!"));
		}
		// Set only after the direction check passes, so each path keeps at most one getter.
		paramElement.setGetter(new UsecaseModelGetter(intermediateGetters, getter));
	}

	/**
	 * Mirrors analyzeOutputField: null becomes Input and Output becomes InputOutput, while an
	 * existing Input or InputOutput throws, so each path gets at most one setter.
	 */
	private void analyzeInputField(List<Method> intermediateGetters, Field declaredField, InputParameter inputParameterAnnotation) {
		Method setter = findSetter(declaredField);
		String path = inputParameterAnnotation.value();
		Type type = findType(declaredField);
		FolderOrParam paramElement = getOrCreateParam(path, type);
		if (paramElement.getParamDirection() == null) {
			paramElement.setParamDirection(ParamDirection.Input);
		} else if (paramElement.getParamDirection() == ParamDirection.Output) {
			paramElement.setParamDirection(ParamDirection.InputOutput);
		} else {
			throw new RuntimeException(formatFieldError(declaredField, "path " + path + " is used by more than one InputParameter annotations!"));
		}
		paramElement.setSetter(new UsecaseModelSetter(intermediateGetters, setter));
	}

	private FolderOrParam getOrCreateParam(String path, Type type) {
		// String.split keeps a leading empty part and drops trailing ones, so
		// "/LV0/DUT1/aParameter" gives ["", "LV0", "DUT1", "aParameter"] and the root gets a
		// folder child named "" above LV0.
		String[] pathParts = path.split("/");
		return getOrCreateParam(root, pathParts, 0, type);
	}

	/**
	 * Handles one path part per call: parts before the last must be Folder nodes, and the last
	 * part gets the requested type.
	 */
	private FolderOrParam getOrCreateParam(FolderOrParam pos, String[] pathParts, int i, Type type) {
		String currentPathPart = pathParts[i];
		boolean isLeaf = (i == pathParts.length - 1);
		Type currentPartType = null;
		if (isLeaf) {
			currentPartType = type;
		} else {
			currentPartType = FolderOrParam.Type.Folder;
		}
		FolderOrParam child = pos.getChildren().get(currentPathPart);
		if (child == null) {
			child = new FolderOrParam(currentPathPart, currentPartType);
			pos.getChildren().put(currentPathPart, child);
		} else {
			// An existing node of another kind is not reused: after "/A/b" made b a
			// StringParameter, "/A/b/c" needs b as a Folder and throws.
			if (child.getType() != currentPartType) {
				throw new RuntimeException("Multiple elements needed with different types!");
			}
		}
		if (isLeaf) {
			return child;
		} else {
			return getOrCreateParam(child, pathParts, i + 1, type);
		}
	}

	/**
	 * Only String fields are supported; they map to StringParameter, and any other field type
	 * throws.
	 */
	private Type findType(Field declaredField) {
		Class<?> fieldClass = declaredField.getType();
		if (fieldClass == String.class) {
			return FolderOrParam.Type.StringParameter;
		} else {
			throw new RuntimeException(formatFieldError(declaredField, "The field type " + fieldClass.getSimpleName() + " is currently not supported!"));
		}
	}

	/**
	 * Looks the property up by field name on the declaring class and returns its write method; a
	 * missing write method or an introspection failure both end in a RuntimeException with the
	 * same message.
	 */
	private Method findSetter(Field declaredField) {
		try {
			PropertyDescriptor propertyDescriptor = new PropertyDescriptor(declaredField.getName(), declaredField.getDeclaringClass());
			Method setter = propertyDescriptor.getWriteMethod();
			if (setter == null) {
				throw new RuntimeException(formatFieldError(declaredField, "Could not find publicly accessible setter for the field!"));
			}
			return setter;
		} catch (IntrospectionException e) {
			throw new RuntimeException(formatFieldError(declaredField, "Could not find publicly accessible setter for the field!"), e);
		}
	}

	/**
	 * Same lookup but for the read method; used both for OutputParameter fields and for stepping
	 * into NestedUsecaseData fields.
	 */
	private Method findGetter(Field declaredField) {
		try {
			PropertyDescriptor propertyDescriptor = new PropertyDescriptor(declaredField.getName(), declaredField.getDeclaringClass());
			Method getter = propertyDescriptor.getReadMethod();
			if (getter == null) {
				throw new RuntimeException(formatFieldError(declaredField, "Could not find publicly accessible getter for the field!"));
			}
			return getter;
		} catch (IntrospectionException e) {
			throw new RuntimeException(formatFieldError(declaredField, "Could not find publicly accessible getter for the field!"), e);
		}
	}

	/**
	 * The prefix names the analyzed model class, not the field's declaring class, so inherited or
	 * nested fields report the top-level class.
	 */
	private String formatFieldError(Field declaredField, String errorText) {
		return String.format("UseCase class %s: Field %s: %s", useCaseModelClass.getName(), declaredField.getName(), errorText);
	}

	public FolderOrParam getRoot() {
		return root;
	}
}
