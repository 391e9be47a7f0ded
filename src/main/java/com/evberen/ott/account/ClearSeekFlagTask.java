/*
 * Resets partnerActivating to false on the dialog holder's owning fragment each time this runnable
 * runs.
 */
package com.evberen.ott.account;

public class ClearSeekFlagTask implements Runnable{

    public final AccountFragment.DialogHolder holder;

    public ClearSeekFlagTask(AccountFragment.DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.owner.partnerActivating = false;
    }
}
