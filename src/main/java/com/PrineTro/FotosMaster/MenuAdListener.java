package com.PrineTro.FotosMaster;

class MenuAdListener extends com.google.android.gms.ads.a_2 {
    final Menu menu;

    MenuAdListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int paramAnonymousInt) {
    }
}
