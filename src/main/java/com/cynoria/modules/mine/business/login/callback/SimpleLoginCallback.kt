/*
 * Login callback that adds nothing beyond the shared availability check.
 */
package com.cynoria.modules.mine.business.login.callback

interface SimpleLoginCallback : BaseLoginCallback {}
