package com.dorrovik.dodo.leeway;

/**
 * enum used to choose what the Dashboard does once a sync has finished
 */
public enum ExitAction {
	/**
	 * SyncConfirmClickListener passes CONTINUE for a manual sync, and ExitDialogClickListener
	 * passes EXIT when it syncs before leaving.
	 */
	CONTINUE,
	EXIT,
	SIGNOUT
}
