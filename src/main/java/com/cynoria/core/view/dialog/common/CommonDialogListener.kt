/*
 * Callback that receives the dialog's checkbox state when it is dismissed.
 */
package com.cynoria.core.view.dialog.common

interface CommonDialogListener {
    fun click(check: Boolean)
}
