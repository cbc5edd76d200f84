/*
 * ContextLoader whose web context gets as its parent the ApplicationContext passed to the
 * constructor; if that is null, the web context is built with no parent.
 */
package uy.com.tornenia.geopos.foodservice.spring;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.ContextLoader;

public class DelegatingContextLoader extends ContextLoader{

	protected ApplicationContext applicationContext;
	
	@Override
    protected ApplicationContext loadParentContext(ServletContext servletContext) {
        return applicationContext;
    }
	
	public DelegatingContextLoader(ApplicationContext applicationContext){
		this.applicationContext = applicationContext;
	}

}
