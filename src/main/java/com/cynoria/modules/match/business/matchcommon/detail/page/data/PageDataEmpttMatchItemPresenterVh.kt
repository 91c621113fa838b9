/*
 * View holder whose item view is a new, empty View made from the given context.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.SimpleVh

class PageDataEmpttMatchItemPresenterVh(context: Context, parent: ViewGroup) : SimpleVh<Any>(View(context))
