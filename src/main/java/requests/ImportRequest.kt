package requests

import screens.BaseScreen

// What an import needs: the screen, the .vcf path (absolute, or an asset's), the target contact source and who hears the outcome.
class ImportRequest(@JvmField val activity: BaseScreen, @JvmField val path: String, @JvmField val targetSource: String, @JvmField val callback: (Boolean) -> Unit)
