// Stand-in for a continuation run on a task's success: the crash SDK's settings fetch.
package tasks;

import org.json.JSONException;

public interface SuccessStep {
    ResultTask fetchSettings(Object result) throws JSONException;
}
