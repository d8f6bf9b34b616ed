/* Stand-in for the diagnosis host (not available here): does the host's part for one tactic and no more. It loads the host's tree
 * (ModelLoader) into a session, connects its MCD-3D server with the project MCD_PROJECT, or the one the setting MCD_PROJECT_SETTING
 * names (which opens the tree's logical links),
 * creates the tactic from its class where the tree places it, sets its properties, then its input variables, executes it with a
 * Swing presentation (the workstation's system settings set and the frame's extensions run, see SYSTEM_SETTINGS and EXTENSION_POINTS)
 * and prints the TacticResult it hands to its listener.
 * Usage: TacticRunner [tactic class] [property=value | path/variable=value ...]: a name with a '/' is the path of a variable below
 * the tactic (e.g. Input/VIN, ./FIN for a child of its own), which is set after all properties (a property may rebuild the tactic's
 * folders); exit status 0 for a result, 1 if the tactic ended with an exception. */
package com.teradyne.ds.gradex.runner;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import com.dcx.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

public final class TacticRunner {

	public static final String DEFAULT_TACTIC = "com.ixtatia.ib.india.car.IbCentralTool";

	public static final String SYSTEM_SETTINGS = "/session/system-settings.properties";

	public static final String EXTENSION_POINTS = "/session/extension-points.txt";

	/** The project of the MCD-3D server (/mcd/<project>.properties) that the host connects with. */
	public static final String MCD_PROJECT = "InitialStartup";

	/** The workstation's setting (a system property) that names another project of the MCD-3D server for the host to connect with. */
	public static final String MCD_PROJECT_SETTING = "mcd.project";

	private TacticRunner() {
	}

	public static void main(String[] args) throws Exception {
		Object end = run(args);
		if (end instanceof TacticResult) {
			TacticResult result = (TacticResult) end;
			System.out.println("TacticResult: " + result.getTacticResultType().getIdentifier() + " ("
					+ result.getTacticResultType().getName().getLocalisedString() + ")");
			awaitWork();
			System.exit(0);
		}
		System.out.println("TacticException: " + ((ExceptionEvent) end).getException());
		((ExceptionEvent) end).getException().printStackTrace();
		System.exit(1);
	}

	/** Waits (at most a minute) until the host's worker thread has done the work the tactic left it after its result (the program
	 * ends its session there, e.g. zips its log files), as the host, which goes on running, lets it. */
	private static void awaitWork() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 60_000;
		while (WorkUtilities.getInstance().isBusy() && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
	}

	/** Runs the tactic the arguments name in a new session on the host's tree; its TacticResult, or the ExceptionEvent it ended with. */
	public static Object run(String... args) throws Exception {
		boolean classGiven = args.length > 0 && !args[0].contains("=");
		Class<?> tacticClass = Class.forName(classGiven ? args[0] : DEFAULT_TACTIC);
		ModelLoader tree = new ModelLoader();
		tree.connectMcdServer(System.getProperty(MCD_PROJECT_SETTING, MCD_PROJECT));
		Session session = tree.getSession();
		setSystemSettings(session);
		runExtensionPoints(session);
		Base.setSession(session);
		TacticModel tactic = (TacticModel) tree.createTactic(tacticClass);
		List<String> variables = new ArrayList<>();
		for (String property : Arrays.copyOfRange(args, classGiven ? 1 : 0, args.length)) {
			int eq = property.indexOf('=');
			if (property.substring(0, eq).contains("/")) {
				variables.add(property);
			} else {
				setProperty(tactic, property.substring(0, eq), property.substring(eq + 1));
			}
		}
		for (String variable : variables) {
			int eq = variable.indexOf('=');
			GrAtom atom = tactic instanceof ContainerAtom ? ((ContainerAtom) tactic).findChild(variable.substring(0, eq)) : null;
			if (atom == null) {
				throw new IllegalArgumentException(tacticClass.getName() + " has no variable " + variable.substring(0, eq));
			}
			ModelLoader.setValue(atom, variable.substring(eq + 1));
		}
		SwingPresentation presentation = new SwingPresentation(session);
		CompletableFuture<Object> end = new CompletableFuture<>();
		TacticListener listener = new TacticListener() {

			@Override
			public void tacticComplete(TacticResult result) {
				end.complete(result);
			}

			@Override
			public void tacticException(ExceptionEvent event) {
				end.complete(event);
			}
		};
		try {
			tactic.execute(presentation.getTacticContext(), listener);
		} catch (Exception e) {
			listener.tacticException(new ExceptionEvent(tactic, e));
		}
		try {
			return end.get();
		} finally {
			presentation.dispose();
			Base.setSession(null);
		}
	}

	/** The workstation's system settings (/session/system-settings.properties) as system properties, where none is given; the folders
	 * under Java's temporary folder are made as the workstation has them. */
	private static void setSystemSettings(Session session) throws IOException, URISyntaxException {
		Properties settings = new Properties();
		try (InputStream in = TacticRunner.class.getResourceAsStream(SYSTEM_SETTINGS)) {
			settings.load(in);
		}
		String root = new File(session.getRoot().toURI()).getPath();
		String tmp = System.getProperty("java.io.tmpdir");
		for (String key : settings.stringPropertyNames()) {
			String value = settings.getProperty(key);
			if (value.contains("${java.io.tmpdir}")) {
				new File(value.replace("${java.io.tmpdir}", tmp)).mkdirs();
			}
			System.getProperties().putIfAbsent(key, value.replace("${session}", root).replace("${java.io.tmpdir}", tmp));
		}
	}

	/** Runs the frame's extensions (/session/extension-points.txt) with the session, as the frame does when it starts. */
	private static void runExtensionPoints(Session session) throws IOException, ReflectiveOperationException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(TacticRunner.class.getResourceAsStream(EXTENSION_POINTS), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (!line.isBlank() && !line.startsWith("#")) {
					((XentryExtensionPoint) Class.forName(line.trim()).getDeclaredConstructor().newInstance()).run(session);
				}
			}
		}
	}

	/** Sets the bean property as the authoring tool does: through the descriptor the bean info gives, else the setter of that name
	 * that takes the value. */
	static void setProperty(Object bean, String name, String text) throws ReflectiveOperationException, IntrospectionException {
		for (PropertyDescriptor descriptor : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
			if (descriptor.getName().equalsIgnoreCase(name) && descriptor.getWriteMethod() != null) {
				if (set(bean, descriptor.getWriteMethod(), convert(descriptor, descriptor.getWriteMethod().getParameterTypes()[0], text))) {
					return;
				}
			}
		}
		for (Method setter : bean.getClass().getMethods()) {
			if (setter.getName().equalsIgnoreCase("set" + name) && setter.getParameterCount() == 1
					&& set(bean, setter, convert(null, setter.getParameterTypes()[0], text))) {
				return;
			}
		}
		throw new IllegalArgumentException(bean.getClass().getName() + " has no property " + name);
	}

	/** Calls the setter with the value if it takes it. */
	private static boolean set(Object bean, Method setter, Object value) throws ReflectiveOperationException {
		Class<?> type = setter.getParameterTypes()[0];
		if (!type.isPrimitive() && !type.isInstance(value)) {
			return false;
		}
		setter.invoke(bean, value);
		return true;
	}

	/** The text as the setter takes it. An enumeration property takes the index of its tag (or XML tag); any other Object property an
	 * integer or boolean if its descriptor says so and the text is one, the URL of the atom if the text names one of the current
	 * session (as "file#path", relative to the session root), else the text; a URL property the URL the text names relative to the
	 * session root. Of several setters of the name, the one that takes the value. */
	private static Object convert(PropertyDescriptor descriptor, Class<?> type, String text) {
		if (descriptor instanceof EnumPropertyDescriptor) {
			EnumPropertyDescriptor enumDescriptor = (EnumPropertyDescriptor) descriptor;
			int index = Math.max(Arrays.asList(enumDescriptor.getTags()).indexOf(text), Arrays.asList(enumDescriptor.getXmlTags()).indexOf(text));
			return index >= 0 ? Integer.valueOf(index) : Integer.valueOf(text);
		}
		if (type == int.class || type == Integer.class || descriptor instanceof IntegerObjectPropertyDescriptor && text.matches("-?\\d+")) {
			return Integer.valueOf(text);
		}
		if (type == boolean.class || type == Boolean.class || descriptor instanceof BooleanObjectPropertyDescriptor && text.matches("true|false")) {
			return Boolean.valueOf(text);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(text);
		}
		if (type == short.class || type == Short.class) {
			return Short.valueOf(text);
		}
		if (type == URL.class) {
			try {
				return new URL(ModelLoader.class.getResource(ModelLoader.TREE), text);
			} catch (MalformedURLException e) {
				return text;
			}
		}
		Session session = Base.getSession();
		if (type == Object.class && session != null && session.getContent(text) != null) {
			return session.getContent(text).getUrl();
		}
		return text;
	}
}
