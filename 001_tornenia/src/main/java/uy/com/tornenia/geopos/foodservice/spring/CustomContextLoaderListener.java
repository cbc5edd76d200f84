package uy.com.tornenia.geopos.foodservice.spring;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.ContextLoaderListener;

public class CustomContextLoaderListener extends ContextLoaderListener implements BeanFactoryAware {

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		SpringContextHolder.setBeanFactory(beanFactory);

	}

	/**
	 * The parent context is read from SpringContextHolder when this loader is created, so that
	 * holder must be filled before the listener starts.
	 */
	@Override
	protected ContextLoader createContextLoader() {
		return new DelegatingContextLoader(SpringContextHolder.getApplicationContext());
	}

}
