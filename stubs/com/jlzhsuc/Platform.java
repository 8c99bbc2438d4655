package com.jlzhsuc;

import com.jlzhsuc.notifier.ExitNotifier;
import com.jlzhsuc.notifier.InitNotifier;
import com.jlzhsuc.notifier.LoginNotifier;
import com.jlzhsuc.notifier.LogoutNotifier;
import com.jlzhsuc.notifier.PayNotifier;
import com.jlzhsuc.notifier.SwitchAccountNotifier;

/**
 * Stand-in for the aggregation SDK's Platform: keeps the game's notifiers
 * and screen orientation, and says whether the SDK shows its own exit dialog.
 */
public class Platform {
    private static final Platform INSTANCE = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;
    boolean landscape;
    private boolean showExitDialog = true;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public void setIsLandScape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    /**
     * A test's own call: false leaves exit to the game.
     */
    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }
}
