/*
 * Ordered list of parameters that allows duplicate names; MLHttpRequestMessage reads it in the
 * order the parameters were added.
 */
package cn.ml.base.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数集合，按加入的顺序保存；同名参数可以加入多次。
 */
public class MLRequestParams {
    private final List<MLHttpParam> paramList = new ArrayList<MLHttpParam>();

    public void addParameter(String name, String value) {
        paramList.add(new MLHttpParam(name, value));
    }

    /**
     * @return 全部参数，没有参数时为空列表
     */
    public List<MLHttpParam> getParamList() {
        // Returns the backing list itself, so a caller that changes it changes these parameters.
        return paramList;
    }
}
