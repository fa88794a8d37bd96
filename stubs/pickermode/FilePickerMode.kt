// Stand-in for the file-picker library's modes (see stubs/filepicker): camera, files or both.
package pickermode

enum class FilePickerMode { CAMERA, FILES, BOTH }
