/*
 * Holds the outcome of an exit flow as ret, exitInfo, exitCode and exitMsg. The no-argument
 * constructor gives success with default info, and of() gives a failure with a code and message.
 * Two more constructors copy these fields from an OExitEv or a BaseResult. toString renders the
 * four fields as a JSON object.
 */
package com.synono.pack;

import com.synono.fxsdk.core.open.event.OExitEv;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitResult {

    public static final String DEFAULT_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int RET_FAILURE = 1;

    public static final int RET_SUCCESS = 0;

    public int ret;

    public String exitInfo;

    public int exitCode;

    public String exitMsg;

    public static ExitResult of(int exitCode, String exitMsg) {
        // The result has ret RET_FAILURE and exitInfo null, since that constructor never sets it.
        return new ExitResult(exitCode, exitMsg);
    }

    public static ExitResult createDefault() {
        // The result has ret RET_SUCCESS, exitCode 0 and exitMsg null.
        return new ExitResult();
    }

    public int getExitCode() {
        return exitCode;
    }

    public String getExitInfo() {
        return exitInfo;
    }

    public String getExitMsg() {
        return exitMsg;
    }

    public int getRet() {
        return ret;
    }

    public ExitResult() {
        ret = RET_SUCCESS;
        exitInfo = DEFAULT_INFO;
    }

    public ExitResult(int exitCode, String exitMsg) {
        this.ret = RET_FAILURE;
        this.exitCode = exitCode;
        this.exitMsg = exitMsg;
    }

    public ExitResult(OExitEv event) {
        ret = event.getRet();
        exitInfo = event.getExitInfo();
        exitCode = event.getExitCode();
        exitMsg = event.getExitMsg();
    }

    public ExitResult(BaseResult baseResult) {
        // BaseResult status maps to ret, type to exitInfo, code to exitCode and message to
        // exitMsg.
        ret = baseResult.getStatus();
        exitInfo = baseResult.getType();
        exitCode = baseResult.getCode();
        exitMsg = baseResult.getMessage();
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            // org.json drops a key whose value is null, so a failure built by of() has no exitInfo
            // entry in the output.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exitInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exitCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exitMsg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Falls back to the default Object text if JSON building fails.
            return super.toString();
        }
    }
}
