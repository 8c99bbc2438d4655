package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Stand-in for the channel framework's callback: the game gets each result
 * code, with its JSON where there is one.
 */
public interface IDispatcherCb {
    void onFinished(int code, JSONObject data);
}
