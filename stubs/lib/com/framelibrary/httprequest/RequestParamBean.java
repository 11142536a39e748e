// Stand-in for the framelibrary module (com.framelibrary), which no registry serves.
package com.framelibrary.httprequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The inputs of one request, in the order they are set.
 */
public class RequestParamBean {
    private final Map<String, Object> inputs = new LinkedHashMap<>();

    public void setInput(String key, Object value) {
        inputs.put(key, value);
    }

    public Map<String, Object> getInputs() {
        return inputs;
    }
}
