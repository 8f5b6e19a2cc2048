// Stand-in for the BBase SDK's polling callback, with the members that BConfigImpl gives.
package com.daltedex.business.daemon;

public interface IBBasePolling {
    void pollingAction();

    void pollingActionByDay(boolean b);
}
