/*
 * Holds a pending phone call for the permission aspect: run ignores its arguments and calls
 * MineFragment.callPhoneBody with the fragment, number and join point stored in its state.
 */
package com.home.use.module.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//org.aspectj.runtime.internal.AroundClosure 是AspectJ 框架里面的一个对象
public class CallPhoneClosure extends AroundClosure{
    public CallPhoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        MineFragment.callPhoneBody((MineFragment)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
