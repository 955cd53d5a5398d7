/*
 * Dialog button handler that turns the adapter's buttons back on before dismissing the dialog,
 * whatever button index was pressed.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;

final class AppDialogCancelListener implements DialogInterface.OnClickListener {

	private OfferAppAdapter adapter;

	AppDialogCancelListener(OfferAppAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		adapter.SetButtonEnable(true);
		dialog.dismiss();
	}
}
