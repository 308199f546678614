// Stand-in for the kbeanie image-chooser library (not served by any registry here): the project
// only declares fields of this type and never calls it.
package com.kbeanie.imagechooser.api;

public class ImageChooserManager {
}
