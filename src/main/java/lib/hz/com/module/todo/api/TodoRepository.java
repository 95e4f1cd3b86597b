package lib.hz.com.module.todo.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.bean.AggrToDoAM;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;

import io.reactivex.Observable;

public class TodoRepository extends BaseRepository {

    private static TodoRepository instance;

    /**
     * Created on first call and reused afterwards; the private constructor leaves this as the only
     * way to get an instance.
     */
    public static TodoRepository getInstance() {
        if (instance == null) {
            instance = new TodoRepository();
        }
        return instance;
    }

    private TodoRepository() {
    }

    /**
     * 待办事宜分页查询
     */
    public Observable<Pager<AggrToDoAM>> getTodoPage(RequestBuilder builder) {
        return fetch(TodoApi.class)
                .getToDoPage(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<Pager<AggrToDoAM>>() {}));
    }

    public Observable<String> saveSigner(RequestBuilder builder) {
        return fetch(TodoApi.class)
                .saveSigner(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<String>() {}));
    }
}
