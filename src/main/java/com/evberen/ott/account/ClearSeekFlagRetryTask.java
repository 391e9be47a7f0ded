/*
 * When run, clears the partnerActivating flag on the fragment that owns the given dialog holder.
 */
package com.evberen.ott.account;

public class ClearSeekFlagRetryTask implements Runnable{

    public final AccountFragment.DialogHolder holder;

    public ClearSeekFlagRetryTask(AccountFragment.DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.owner.partnerActivating = false;
    }
}
