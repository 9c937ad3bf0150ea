package cn.bc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.model.LoginData;
import com.example.user.poverty2_1.model.PlaceInfo;
import com.example.user.poverty2_1.model.PlacePoint;
import com.example.user.poverty2_1.services.CmService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.http.MLRequestParams;
import cn.ml.base.utils.MLToolUtil;

/** The app's own request pipeline: BaseAct.loadData → MLHttpRequestUtils → CmService → BaseHttpService → ZMParserResponse. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest extends BackendTest {

    private LoginData login(String user, String pwd) throws Exception {
        BaseAct act = Robolectric.buildActivity(BaseAct.class).create().get();
        MLRequestParams params = new MLRequestParams();
        params.addParameter("user", user);
        params.addParameter("password", MLToolUtil.MD5(pwd));
        final LoginData[] answer = new LoginData[1];
        act.loadData(act, null, new MLHttpRequestMessage(MLHttpType.RequestType.LOGIN, params, LoginData.class,
                CmService.getInstance()), (type, response) -> answer[0] = (LoginData) response);
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void rightPasswordGivesTheStoredUser() throws Exception {
        LoginData data = login("371602001000", "123456");
        assertEquals("200", data.code);
        assertEquals("103", data.mid);
        assertEquals("2", data.mark);
        assertEquals("371602001000", data.pcode);
        assertEquals("东风镇", data.pname);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertNotEquals("200", login("371602001000", "654321").code);
    }

    private String get(String url) throws Exception {
        final String[] body = new String[1];
        new HttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                body[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                body[0] = "failed: " + s;
            }
        });
        waitFor(() -> body[0] != null);
        return body[0];
    }

    @Test
    public void areaListsParseAsTheStartScreenReadsThem() throws Exception {
        PlaceInfo counties = JSON.parseObject(get(HttpConst.INFO_PLACE_XIANQU), PlaceInfo.class);
        PlaceInfo towns = JSON.parseObject(get(HttpConst.INFO_PLACE_XIANGZHEN), PlaceInfo.class);
        List<PlacePoint> villages = JSON.parseArray(get(HttpConst.INFO_PLACE_CUN), PlacePoint.class);
        assertEquals(2, counties.info.size());
        assertEquals(4, towns.info.size());
        assertEquals(8, villages.size());
        PlacePoint town = towns.info.get(0);
        assertEquals(town.parent, counties.info.get(0).code);
        assertEquals(town.code, villages.get(0).parent);
        // the back end's "lat" carries the longitude
        assertEquals(118, town.lat.intValue());
    }
}
