/*
 * Open base screen that adds nothing to BaseActivity, for screens to extend.
 */
package screens

import commons.BaseActivity

open class BaseScreen : BaseActivity()
