package prj.chameleon.channelapi;

/**
 * Stand-in for the channel framework's account listener: told of a sign-out
 * that the game did not ask for.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
