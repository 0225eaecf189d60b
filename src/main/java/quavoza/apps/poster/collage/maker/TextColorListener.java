package quavoza.apps.poster.collage.maker;

class TextColorListener
    implements com.b.a.g
{

    final CPEditTextActivity activity;

    TextColorListener(CPEditTextActivity cpedittextactivity)
    {
        activity = cpedittextactivity;
    }

    /**
     * The value passed in is ignored; this body is empty.
     */
    public void a(int i)
    {
    }
}
