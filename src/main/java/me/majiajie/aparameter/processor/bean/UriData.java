/*
 * Turns a @UriInfo annotation into an intent action, a list of query parameters and, when scheme
 * and host are both given, a base URI string.
 */
package me.majiajie.aparameter.processor.bean;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.aparameter.annotations.UriInfo;

public class UriData
{
    private String uri;
    private String intentAction;
    private List<UriParam> params;

    public UriData(UriInfo uriInfo)
    {
        this.intentAction = uriInfo.intentAction();

        this.params = new ArrayList<>();
        // One UriParam per query name, kept in the annotation's order.
        for (String name : uriInfo.querys())
        {
            this.params.add(new UriParam(name));
        }

        //Uri
        if (!uriInfo.scheme().isEmpty() && !uriInfo.host().isEmpty())
        {
            // The port is appended only when zero or above, so a negative port leaves just the
            // host.
            String authority = uriInfo.host() + (uriInfo.port() >= 0 ? ":" + uriInfo.port() : "");
            String path;
            if (uriInfo.path().isEmpty())
            {
                path = "";
            }
            else
            {
                path = uriInfo.path().startsWith("/") ? uriInfo.path() : "/" + uriInfo.path();
            }
            this.uri = uriInfo.scheme() + "://" + authority + path;
        }

    }

    public boolean hasUri()
    {
        return this.uri != null && !this.uri.isEmpty();
    }

    public String getUri()
    {
        return uri;
    }

    public String getIntentAction()
    {
        return intentAction;
    }

    public List<UriParam> getParams()
    {
        return params;
    }
}
