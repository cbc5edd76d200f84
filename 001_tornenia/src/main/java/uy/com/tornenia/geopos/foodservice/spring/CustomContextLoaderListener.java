package uy.com.tornenia.geopos.foodservice.spring;

import javax.servlet.ServletContext;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.ContextLoaderListener;

import uy.com.tornenia.geopos.foodservice.resources.WebSpringContextHelper;

public class CustomContextLoaderListener extends ContextLoaderListener implements BeanFactoryAware {

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		WebSpringContextHelper.setBeanFactory(beanFactory);

	}

	/**
	 * The parent context is read from WebSpringContextHelper when the web context starts, so that
	 * holder must be filled before the listener starts.
	 */
	@Override
	protected ApplicationContext loadParentContext(ServletContext servletContext) {
		return WebSpringContextHelper.getApplicationContext();
	}

}
