// Stand-in for the host's AutomationService.
package org.nuxeo.ecm.automation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.nuxeo.ecm.automation.core.annotations.Operation;
import org.nuxeo.ecm.automation.core.annotations.OperationMethod;

public class AutomationService {
    private final Map<String, Class<?>> operations = new HashMap<String, Class<?>>();
    private final Map<String, String[]> chains = new HashMap<String, String[]>();

    public void putOperation(Class<?> type) {
        operations.put(type.getAnnotation(Operation.class).id(), type);
    }

    public void addOperationChain(String id, String... operationIds) {
        chains.put(id, operationIds);
    }

    /** Runs the chain of that id, or the single operation of that id; each result is the next input. */
    public Object run(OperationContext ctx, String id) throws Exception {
        Object input = ctx.getInput();
        // Each step gets a new instance whose @Context fields stay unset, unlike Nuxeo, which
        // injects them from the context.
        for (String step : chains.containsKey(id) ? chains.get(id) : new String[] { id }) {
            if (!operations.containsKey(step)) {
                // An unknown id gives IllegalArgumentException here, whereas Nuxeo throws
                // OperationNotFoundException.
                throw new IllegalArgumentException("No operation or chain " + step);
            }
            Object operation = operations.get(step).newInstance();
            for (Method method : operation.getClass().getMethods()) {
                try {
                    // Every @OperationMethod is invoked in turn on the previous result, unlike
                    // Nuxeo, which picks one method matching the input type.
                    input = method.isAnnotationPresent(OperationMethod.class) ? method.invoke(operation, input) : input;
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        return input;
    }
}
