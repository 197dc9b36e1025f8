/*
 * Holds a file together with a name and a label, all fixed once in the constructor.
 */
package support;

import java.io.File;

public final class NamedFile {
    public final File file;
    public final String name;
    public final String label;

    public NamedFile(String name, File f, String label) {
        this.name = name;
        this.file = f;
        this.label = label;
    }
}
