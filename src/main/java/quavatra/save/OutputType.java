package quavatra.save;

/**
* Enum used to specify the type of data to be returned when loading a MixSave file.
* @property MixSaveWrapperType Returns a MixSaveWrapper
* @property MixSaveType Returns a MixSave
* @property MapType Returns a StringMap
* @property DynamicType Returns a Dynamic
*/
public enum OutputType {
	/**
	 * loadMixFile handles each constant. A new one makes it return null.
	 */
	MixSaveWrapperType,
	MixSaveType,
	MapType,
	DynamicType
}
