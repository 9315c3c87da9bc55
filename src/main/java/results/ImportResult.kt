/*
 * Three outcomes of an import: failed, fully done or partly done.
 */
package results

enum class ImportResult {
  IMPORT_FAIL, IMPORT_OK, IMPORT_PARTIAL
}
