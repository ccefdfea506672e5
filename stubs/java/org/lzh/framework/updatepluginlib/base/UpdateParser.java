// Stand-in for the update plug-in's UpdateParser (org.lzh.framework.updatepluginlib.base): turns the
// check request's answer into an Update.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateParser {

    public abstract Update parse(String httpResponse) throws Exception;
}
