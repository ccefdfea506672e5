// Stand-in for the update plug-in's FileCreator (org.lzh.framework.updatepluginlib.base): where a
// version's apk is downloaded to.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public abstract class FileCreator {

    public abstract File create(String versionName);
}
