package prj.chameleon.channelapi;

/**
 * Stand-in for the channel framework's UserInfo: the signed-in account and
 * the role last uploaded by the game.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
    public String serverID;
    public String serverName;
    public String roleName;
    public String roleId;
    public String roleLevel;
    public int vipLevel;
}
