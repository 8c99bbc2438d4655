package prj.chameleon.channelapi;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the channel framework's JsonMaker: builds the login response
 * that the game receives.
 */
public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String token, String channel,
                                               boolean flag, String extra) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("uid", uid);
        response.put("name", name);
        response.put("token", token);
        response.put("channel", channel);
        response.put("flag", flag);
        response.put("extra", extra);
        return new JSONObject(response);
    }
}
