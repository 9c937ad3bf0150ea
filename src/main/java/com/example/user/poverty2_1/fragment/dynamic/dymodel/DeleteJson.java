/*
 * Holder whose int status starts at 0 and whose data string starts empty.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

//删除动态之后，返回的json信息
public class DeleteJson {
    public int status = 0;
    public String data = "";
}
