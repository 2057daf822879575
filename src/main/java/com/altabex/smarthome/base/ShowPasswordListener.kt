/*
 * Toggles an EditText between masked and plain text on each click of an icon, swapping the icon to
 * match. The listener registers itself on the icon in init, so constructing it is enough to wire
 * it up.
 */
package com.altabex.smarthome.base

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.altabex.smarthome.R

class ShowPasswordListener(private val loginEtPassword: EditText, private val imageView: ImageView) : View.OnClickListener {

    /**
     * Starts false, so the first click reveals the text.
     */
    private var showPassword = false;

    init {
        imageView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        showPassword = !showPassword;
        if (showPassword) {
            imageView.setImageResource(R.drawable.icon_visable)
            loginEtPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            imageView.setImageResource(R.drawable.icon_invisable)
            loginEtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the text after the transformation is swapped.
        loginEtPassword.setSelection(loginEtPassword.text.toString().length);
    }

}
